/*
 * Holds a structured address with string coordinates and builds space-separated display text from
 * its parts, in province, city, area, street order.
 */
package com.galnovex.lmp.entity;

public class AddressDetails extends Entity
{
    public String province;
    public String city;
    public String area;
    public String address;

    public String latitude;
    public String longitude;

    /**
     * Appends city only if province is set, and area only if city is set; e.g. province "A", city
     * "B", area null gives "A B".
     */
    public String getPCA()
    {
        String str = "";
        if(province != null)
        {
            str += province;
            if(city != null)
            {
                str += " " + city;
                if(area != null)
                {
                    str += " " + area;
                }
            }
        }

        return str;
    }

    /**
     * Follows the same chain as getPCA and adds the street address last, only when area is also
     * present.
     */
    public String toString()
    {
        String str = "";
        if(province != null)
        {
            str += province;
            if(city != null)
            {
                str += " " + city;
                if(area != null)
                {
                    str += " " + area;
                    if(address != null)
                    {
                        str += " " + address;
                    }
                }
            }
        }

        return str;
    }
}
