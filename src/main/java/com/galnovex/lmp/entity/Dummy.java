/*
 * Declares an empty class with no fields or methods.
 */
package com.galnovex.lmp.entity;

public class Dummy {
}
