/*
 * Material option keyed by pkMaterial; toString returns its name, and it does not extend Entity.
 */
package com.galnovex.lmp.entity;

public class CargoMaterial
{
    public String pkMaterial;
    public String name;

    public String toString()
    {
        return name;
    }
}
