/*
 * Holds the wallet balance as a BigDecimal and the bound bank card.
 */
package com.galnovex.lmp.entity;

import java.math.BigDecimal;

/**
 * 我的钱包余额
 *
 */
public class WalletBalance extends Entity {
    public BigDecimal balance;  // 余额
    public String bankCard; // 绑定的银行卡
}
