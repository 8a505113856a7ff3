/*
 * Pairs the transit progress of the vehicle order with that of the carrier order.
 */
package com.galnovex.lmp.entity;

public class CargoOrderProgress extends Entity
{
    public TransitProgress vehicleOrder;
    public TransitProgress carrierOrder;
}
