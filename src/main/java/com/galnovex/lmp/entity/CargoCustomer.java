/*
 * Customer entry whose toString returns just its name, for direct display.
 */
package com.galnovex.lmp.entity;

public class CargoCustomer extends Entity
{
    public String pkCustomer;
    public String name;

    public String toString()
    {
        return name;
    }
}
