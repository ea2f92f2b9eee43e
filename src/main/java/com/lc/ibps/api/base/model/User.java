/*
 * Adds account, full name and a super flag to the party id.
 */
package com.lc.ibps.api.base.model;

/**
 * 用户。
 */
public interface User extends PartyEntity {

	String getAccount();

	String getFullName();

	boolean isSuper();
}
