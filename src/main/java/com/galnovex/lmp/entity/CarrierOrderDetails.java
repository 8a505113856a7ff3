/*
 * Extends CargoOrder with a carrier order's number, status and three milestone dates. Each date
 * getter returns a formatted time when one is set, and otherwise the carrier order status text, so
 * one display slot can show either.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.Status;

/**
 * 承运单
 */
public class CarrierOrderDetails extends CargoOrder
{
    public String no;
    public String status;

    /**
     * -1 means the date is unset; the getters test for exactly that value.
     */
    public long effectDate = -1;
    public long dispatchDate = -1;
    public long completeDate = -1;

    public String getNo()
    {
        return no;
    }

    public String getDeadline()
    {
        // A set deadline string is parsed and reformatted through DateFormatHelper, so it appears
        // in that helper's default format.
        if (TextUtils.isEmpty(deadline)) {
            return Status.getCarrierOrderStatusStr(status);
        }
        return DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(deadline));
    }

    public String getEffectDate()
    {
        if (effectDate == -1)
        {
            return Status.getCarrierOrderStatusStr(status);
        }
        else
        {
            return DateFormatHelper.formatDateTime(effectDate);
        }
    }

    public String getDispatchDate()
    {
        if (dispatchDate == -1)
        {
            return Status.getCarrierOrderStatusStr(status);
        }
        else
        {
            return DateFormatHelper.formatDateTime(dispatchDate);
        }
    }

    public String getCompleteDate()
    {
        if (completeDate == -1)
        {
            return Status.getCarrierOrderStatusStr(status);
        }
        else
        {
            return DateFormatHelper.formatDateTime(completeDate);
        }
    }
}
