/*
 * Turns prices, money, counts, distances and receipt values into display text. Currency and count
 * output follow the device's default locale through NumberFormat, while the DecimalFormat fields
 * fix the decimal places; several String overloads return their input unchanged.
 */
package com.galnovex.lmp.global;

import com.galnovex.utils.ParseUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Formatter {

    /**
     * 格式化价格
     * @param price 价格
     * @return 货币文本
     */
    final public static String formatPrice(double price) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        return format.format(price);
    }
    final public static String formatMoney(String money) {
        // Double.parseDouble throws on null or non-numeric text, unlike the ParseUtil-based
        // methods further down.
        return formatMoney(Double.parseDouble(money));
    }

    final public static String formatMoney(double money) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        return format.format(money);
    }

    final public static String formatCount(String count) {
        return count;
    }

    final public static String formatCount(double count) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(count);
    }

    final public static String formatCount(BigDecimal count) {
        if(count!=null) {
            NumberFormat nf = NumberFormat.getInstance();
            return nf.format(count);
        }
        return "";
    }

    final public static String formatDistance(String distance) {
        return distance;
    }

    /**
     * "0.##" prints up to two decimals and drops trailing zeros; "0.000" always prints three, so
     * 2.5 becomes 2.500; "0.00" always prints two, so 2.5 becomes 2.50.
     */
    static DecimalFormat df = new DecimalFormat("0.##");
    static DecimalFormat dfDistance = new DecimalFormat("0.###");
    static DecimalFormat dfReceipt = new DecimalFormat("0.000");
    static DecimalFormat dfMoney = new DecimalFormat("0.00");


    final public static String formatDistance(double distance) {
        // Up to three decimals with trailing zeros dropped, for example 12.3456 becomes 12.346 and
        // 5.0 becomes 5.
        return dfDistance.format(distance);
    }

    final public static String formatPrice(String unitPrice) {
        return unitPrice;
    }

    final public static String formatReceipt(String value)
    {
        // Parsing is left to ParseUtil.parseDouble, then exactly three decimals are printed.
        return dfReceipt.format(ParseUtil.parseDouble(value));
    }

    final public static String formatMoneyValue(String money)
    {
        // Parsing is left to ParseUtil.parseDouble, then exactly two decimals are printed.
        return dfMoney.format(ParseUtil.parseDouble(money));
    }
}
