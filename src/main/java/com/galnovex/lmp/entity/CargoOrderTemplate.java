/*
 * Named, numbered template wrapping a full CargoOrder for reuse when posting.
 */
package com.galnovex.lmp.entity;

public class CargoOrderTemplate extends Entity
{
    public String no;
    public String name;
    public CargoOrder cargoOrder;

    /**
     * Builds a template with an empty number around a fresh CargoOrder.dummy() order.
     */
    public static CargoOrderTemplate dummy()
    {
        CargoOrderTemplate cargoOrderTemplate = new CargoOrderTemplate();
        cargoOrderTemplate.no = "";
        cargoOrderTemplate.name = "假的";
        cargoOrderTemplate.cargoOrder = CargoOrder.dummy();
        return cargoOrderTemplate;
    }
}
