package com.oblalix.model.project;

import java.io.Serializable;

/**
 * Response type of an endpoint whose fields no screen reads.
 */
public class ProjectImg implements Serializable {
}
