/*
 * Common base for the entity classes, adding only Serializable so subclasses can go through Java
 * serialization.
 */
package com.galnovex.lmp.entity;

import java.io.Serializable;

public class Entity implements Serializable {
}
