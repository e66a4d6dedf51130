package com.oblalix.model.app;

import java.io.Serializable;

/**
 * Response type of an endpoint whose fields no screen reads.
 */
public class Version implements Serializable {
}
