/*
 * List row for a cargo order, filled from raw string and count fields. Several getters shadow
 * field names but return display text instead: count, countLeft and the update time are formatted,
 * and status and ifConfirm are mapped to labels. The is... predicates therefore compare the raw
 * status field, not getStatus().
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.lmp.global.Status;
import com.galnovex.utils.ParseUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Random;

public class ItemCargoOrder extends Entity {


	public String status;//Status.CargoOrder， ReleaseCargoHelper对应子集
	public String ifConfirm;//Status.CargoOrder， ReleaseCargoHelper对应子集
	public String no;
	public String odrType;//Order.DistMode -> 配送/指派/定向
	public String goodsName;
	public String count;
	public BigDecimal countLeft;
	public String unit;
	public String updDatetime;//返回时间戳
	public String unloadContacts;//收货人

	/**
	 * The six statusN counters are plain ints, and the getStrCountStatusN getters turn them into
	 * strings by concatenation, so 0 shows as "0".
	 */
	public int status1;//预发布数量
	public int status2;//已接单数量, 分配数量
	public int status3;//已完成数量
	public int status4;//已发布数量
	public int status5;//投标中
	public int status6;//承运商已拒绝
	public String subOrderNum;//子货源单数
	public int countDriverOrder;//司机接单级联，根据进行中司机接单数累加统计得出
	public int countCarrierOrder;//承运商接单积联，根据进行中承运商接单数累加统计得出
	public String timeLeft;//倒计时,单位毫秒, 小于零代表已经超时

	public String customerName;//定向客户名称

	public String reason;

	public String getStrCountStatus1() {
		return "" + status1;
	}

	public String getStrCountStatus2() {
		return "" + status2;
	}

	public String getStrCountStatus3() {
		return "" + status3;
	}

	public String getStrCountStatus4() {
		return "" + status4;
	}

	public String getStrCountStatus5() {
		return "" + status5;
	}

	public String getStrCountStatus6() {
		return "" + status6;
	}

	public boolean isCheckPending() {
		return "10".equals(status);
	}

	public boolean isCheckReturning() {
		return "90".equals(status);
	}

	public boolean isDispatching() {
		return "20".equals(status);
	}

	public boolean isConfirmPending() {
		return "22".equals(status);
	}

	public boolean isIntransit() {
		return "30".equals(status);
	}

	/**
	 * Two raw codes, "50" and "40", both count as completed. A null status makes this and every
	 * other predicate here return false.
	 */
	public boolean isCompleted() {
		return "50".equals(status) || "40".equals(status);
	}

	public static ItemCargoOrder dummy() {
		ItemCargoOrder order = new ItemCargoOrder();
		order.no = "4647457457456";
		order.status = "10";
		// The sample update time is the current time minus a random 0 to 999,999,998 ms (about
		// 11.5 days at most). It is stored as a decimal string so getUpdDatetime can parse it.
		order.updDatetime = "" + new Date(System.currentTimeMillis() - new Random().nextInt(999999999)).getTime();
		order.odrType = "配送";
		order.unloadContacts = "阿萨德";
		order.goodsName = "龟苓膏";
		order.count = "2000.00";
		order.unit = "吨";
    order.ifConfirm = "10";
		return order;
	}


	public String getCount() {
		return Formatter.formatCount(count);
	}
	public String getCountLeft() { return Formatter.formatCount(countLeft); }

	/**
	 * The label is looked up from both the status code and the distribution mode parsed from
	 * odrType.
	 */
	public String getStatus() {
		return Status.getCargoOrderStatusStr(status, Constant.DistMode.parse(odrType));
	}

	/**
	 * Long.parseLong throws NumberFormatException when updDatetime is null or not a plain integer
	 * string, so the field must hold a numeric timestamp before this getter runs.
	 */
	public String getUpdDatetime() {
		return DateFormatHelper.formatDisplayTime(Long.parseLong(updDatetime));
	}

	public int getSubOrderNumInt() {
		return ParseUtil.parseInt(subOrderNum);
	}

	public Constant.DistMode getDistModeEnum() {
		return Constant.DistMode.parse(odrType);
	}

	public long getTimeLeftLong() { return ParseUtil.parseLong(timeLeft); }

	public String getIfConfirm() {
	  return Status.getCargoIfConfirmStatusStr(ifConfirm);
  }
}
