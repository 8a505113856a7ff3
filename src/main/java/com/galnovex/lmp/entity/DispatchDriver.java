/*
 * Driver option for dispatch, with its number and name.
 */
package com.galnovex.lmp.entity;

public class DispatchDriver extends Entity
{
    public String no; //编号
    public String name;//名称
}
