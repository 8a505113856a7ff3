/*
 * Driver-level order linking driver and carrier order numbers with route locations and load and
 * unload photos.
 */
package com.galnovex.lmp.entity;

import java.util.List;

public class CargoDriverOrder extends Entity
{
    public String driverOrderNo;
    public String carrierOrderNo;
    public String carrier;
    public String carrierOrderDistMode;
    /**
     * Both times start at -1 so an unset time can be told apart.
     */
    public long loadTime = -1;
    public long unloadTime = -1;
    public List<Location> locations;
    public int creditRating;

    public Location location;

    public SimpleDriverOrder driverOrder;

    public List<String> loadImages;
    public List<String> unloadImages;
}
