package com.oblalix.model.home;

import java.io.Serializable;

/**
 * Response type of an endpoint whose fields no screen reads.
 */
public class Banner implements Serializable {
}
