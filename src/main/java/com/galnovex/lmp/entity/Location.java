/*
 * Location fix stored in the xUtils database table named by TBL_NAME. The reporting constructor
 * packs the provider, location type, mock flag, network type and error code into a compact JSON
 * string in remarks, and stamps the creation time. The empty constructor leaves every field at its
 * default.
 */
package com.galnovex.lmp.entity;

import com.alibaba.fastjson.JSONObject;
import com.galnovex.net.Exclude;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = Location.TBL_NAME)
public class Location extends Entity {

	public static final String TBL_NAME = "Location";

	@Exclude
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "latitude")
	public double latitude;
	@Column(name = "longitude")
	public double longitude;
	@Column(name = "loginName")
	public String loginName;
	@Column(name = "phoneNo")
	public String phoneNo;
	@Column(name = "remarks")
	public String remarks;
	@Column(name = "locationTime")
	public long locationTime;

	public Location(
			double latitude, double longitude, String loginName, String phoneNo,
			String provider, int locType, boolean isMock, int netType, int errorCode
	) {
		JSONObject jObj = new JSONObject();
		jObj.put("p", provider);
		jObj.put("lt", locType);
		jObj.put("im", isMock ? 1 : 0);
		jObj.put("nt", netType);
		jObj.put("ec", errorCode);

		this.latitude = latitude;
		this.longitude = longitude;
		this.loginName = loginName;
		this.phoneNo = phoneNo;
		this.remarks = jObj.toJSONString();
		// locationTime is the moment this object is built, not a time supplied with the fix.
		this.locationTime = new Date().getTime();
	}

	public Location() {

	}
}
