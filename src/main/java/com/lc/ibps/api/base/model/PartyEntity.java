/*
 * Gives every party an id that the context reads for org and position ids.
 */
package com.lc.ibps.api.base.model;

/**
 * 参与者实体(组织、岗位、用户等)。
 */
public interface PartyEntity {

	String getId();
}
