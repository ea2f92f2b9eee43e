/*
 * Keeps per-request values such as the user, tenant, locale, org, position and access token in one
 * map per thread, looked up by fixed keys from CurrentContext.Keys. Every getter and setter goes
 * through get and put on that map. Id getters derive their value from the stored user, org or
 * position object. Free-form variables sit in a nested map that is created on first use.
 */
package com.lc.ibps.api.base.context;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.model.User;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.lc.ibps.api.base.context.CurrentContext.Keys.*;

/**
 * 当前线程的上下文，每个线程一份。
 */
public class ThreadCurrentContext implements CurrentContext {

	/**
	 * The field is static, so every instance on the same thread shares one map; withInitial hands
	 * each thread its own empty HashMap the first time it reads it.
	 */
	private static final ThreadLocal<Map<String, Object>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

	/**
	 * The cast is unchecked, so a stored value of the wrong type only fails with
	 * ClassCastException where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T get(String key) { return (T) CONTEXT.get().get(key); }

	private static void put(String key, Object value) { CONTEXT.get().put(key, value); }

	/**
	 * Returns null for a missing party, so the id getters need no null check of their own.
	 */
	private static String id(PartyEntity party) { return party == null ? null : party.getId(); }

	/**
	 * Free-form variables live under one CONTEXT_VAR entry, so their keys cannot overwrite the
	 * fixed context keys; the nested map is recreated after cleanAll or renew.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> vars() {
		return (Map<String, Object>) CONTEXT.get().computeIfAbsent(CONTEXT_VAR, key -> new HashMap<>());
	}

	/**
	 * Swaps in a new map, whereas cleanAll empties the existing one in place; both leave the
	 * thread with no values.
	 */
	public void renew() { CONTEXT.set(new HashMap<>()); }
	public void cleanAll() { CONTEXT.get().clear(); }
	public void cleanLocale() { CONTEXT.get().remove(CONTEXT_LOCALE); }
	public Locale getLocale() { return get(CONTEXT_LOCALE); }
	public void setLocale(Locale locale) { put(CONTEXT_LOCALE, locale); }

	public User getCurrentUser() { return get(CONTEXT_USER); }
	public void setCurrentUser(User user) { put(CONTEXT_USER, user); }
	public String getCurrentUserId() { return id(getCurrentUser()); }
	public String getCurrentUserAccount() { User user = getCurrentUser(); return user == null ? null : user.getAccount(); }
	public String getCurrentUserFullName() { User user = getCurrentUser(); return user == null ? null : user.getFullName(); }
	/**
	 * False whenever no user is set, not only when the user is not super.
	 */
	public boolean isSuper() { User user = getCurrentUser(); return user != null && user.isSuper(); }
	public String getCurrentUserIp() { return get(CONTEXT_IP); }
	public void setCurrentUserIp(String ip) { put(CONTEXT_IP, ip); }

	public String getCurrentTenantId() { return get(CONTEXT_TENANT_ID); }
	public void setCurrentTenantId(String tenantId) { put(CONTEXT_TENANT_ID, tenantId); }
	public String getCurrentTenantIds() { return get(CONTEXT_TENANT_IDS); }
	public void setCurrentTenantIds(String tenantIds) { put(CONTEXT_TENANT_IDS, tenantIds); }
	public String getCurrentAccessToken() { return get(CONTEXT_ACCESS_TOKEN); }
	public void setCurrentAccessToken(String accessToken) { put(CONTEXT_ACCESS_TOKEN, accessToken); }
	public String getCurrentClientId() { return get(CONTEXT_CLIENT_ID); }
	public void setCurrentClientId(String clientId) { put(CONTEXT_CLIENT_ID, clientId); }

	/**
	 * Null when no org has been set.
	 */
	public String getCurrentOrgId() { return id(getCurrentOrg()); }
	public PartyEntity getCurrentOrg() { return get(CONTEXT_ORG); }
	public void setCurrentOrg(PartyEntity org) { put(CONTEXT_ORG, org); }
	public String getCurrentPositionId() { return id(getCurrentPosition()); }
	public PartyEntity getCurrentPosition() { return get(CONTEXT_POSITION); }
	public void setCurrentPosition(PartyEntity position) { put(CONTEXT_POSITION, position); }
	public Object getCurrentRole() { return get(CONTEXT_ROLE); }
	public void setCurrentRole(Object role) { put(CONTEXT_ROLE, role); }
	public String getId() { return get(CONTEXT_ID); }
	public void setId(String id) { put(CONTEXT_ID, id); }

	/**
	 * Reading a variable creates the empty nested map if it is absent but never adds the key.
	 */
	public Object getVar(String key) { return vars().get(key); }
	public void addVar(String key, Object value) { vars().put(key, value); }
	public void cleanVar(String key) { vars().remove(key); }
}
