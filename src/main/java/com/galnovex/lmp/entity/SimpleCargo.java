/*
 * Flat cargo summary copied from cargo, carrier or driver order details, with a padded type label
 * for display.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

import com.galnovex.utils.ParseUtil;

public class SimpleCargo {

  public String name;
  public String type;
  public String price;
  public String priceUnit;
  public String count;
  public String unit;
  public String vehicleLength;
  public String vehicleType;
  public int vehicleNum;

  public static SimpleCargo createFrom(CargoOrderDetails details) {

    SimpleCargo cargo = new SimpleCargo();
    cargo.name = details.cargoName;
    cargo.type = details.cargoType;
    cargo.count = details.cargoCount;
    cargo.unit = details.unit;
    cargo.vehicleType = details.truckType;
    cargo.vehicleLength = details.truckLength;
    // The truck count arrives as a string and is turned into an int by ParseUtil.parseInt.
    cargo.vehicleNum = ParseUtil.parseInt(details.truckNum);
    cargo.price = details.price;
    cargo.priceUnit = details.priceUnit;

    return cargo;
  }

  public static SimpleCargo createFrom(CarrierOrderDetails details) {

    SimpleCargo cargo = new SimpleCargo();
    cargo.name = details.cargoName;
    cargo.type = details.cargoType;
    cargo.count = details.cargoCount;
    cargo.unit = details.unit;
    cargo.vehicleType = details.truckType;
    cargo.vehicleLength = details.truckLength;
    cargo.vehicleNum = ParseUtil.parseInt(details.truckNum);
    cargo.price = details.price;
    cargo.priceUnit = details.priceUnit;

    return cargo;
  }

  /**
   * Only name, type, count and unit are copied from a driver order, so the vehicle and price
   * fields stay null and vehicleNum stays 0.
   */
  public static SimpleCargo createFrom(DriverOrderDetails details) {

    SimpleCargo cargo = new SimpleCargo();
    cargo.name = details.cargoName;
    cargo.type = details.cargoType;
    cargo.count = details.cargoCount;
    cargo.unit = details.unit;

    return cargo;
  }
  /**
   * Null or empty types are returned as they are. Any other type gets two spaces on each side, so
   * "A" becomes "  A  ".
   */
  public String getTypeUI() {
    return TextUtils.isEmpty(type) ? type : ("  " + type +"  ");
  }
}
