/*
 * Vehicle detail record with registration and licence data held as strings, plus two credential
 * objects.
 */
package com.galnovex.lmp.entity;

public class MyVehicleInfo extends Entity {
	public String vehicleId;//车辆在平台中的唯一id
	public String plateNo;
	public String vin;
	public String owner;
	public String type;
	public String function;
	public String axle;

	public String carryingCapacity;
	public String totalWeight;
	public String length;
	public String fuleType;
	public String driver;//（暂时没用，接口没返回值）
	public String driverName;//（司机名字）
	public String plateColor;

	/**
	 * regDate and issueDate start at -1 and keep that value until they are set.
	 */
	public long regDate = -1;
	//certNo 车辆行驶证号
	public String certNo;
	//issuanceOrgan 车辆行驶证发证机关 ---》发证机关
	public String issuanceOrgan;
	//time 车辆行驶证发证日期
	public long issueDate = -1;

	public String license;//（车牌号，重复字段，就是车牌号，和plateNo一样的）
	public String trailerId;//（这个显然是挂车的车牌，暂时没用，接口没返回值）

	public SimpleCredentials vehicleLicense;
	public SimpleCredentials roadTransportLicense;
}
