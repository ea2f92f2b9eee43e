/*
 * Declares the contract for reading and replacing the current execution's state: locale, user and
 * client IP, tenant, access token, client id, organization, position, role, an id and free-form
 * keyed variables. The nested Keys class holds one string constant per slot. The interface fixes
 * no storage, scope or thread binding.
 */
package com.lc.ibps.api.base.context;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.model.User;

import java.util.Locale;

/**
 *
 * 当前上下文。
 * 提供当前用户、组织、岗位、租户等信息的标准上下文接口。
 */
public interface CurrentContext {

    /**
     * renew, cleanAll and cleanLocale take and return nothing, so their effect is set only by the
     * implementation.
     */
    void renew();

    void cleanAll();

    void cleanLocale();

    Locale getLocale();

    void setLocale(Locale locale);

    User getCurrentUser();
    void setCurrentUser(User user);
    /**
     * Id, account and full name have no setters; only the whole User can be set.
     */
    String getCurrentUserId();
    String getCurrentUserAccount();
    String getCurrentUserFullName();
    
    String getCurrentUserIp();
    void setCurrentUserIp(String ip);
    
    boolean isSuper();

    String getCurrentTenantId();
    void setCurrentTenantId(String tenantId);
    
    /**
     * Several tenants share one String, and this contract fixes no separator.
     */
    String getCurrentTenantIds();
    void setCurrentTenantIds(String tenantIds);

    String getCurrentAccessToken();
    void setCurrentAccessToken(String accessToken);
    
    String getCurrentClientId();
    void setCurrentClientId(String clientId);
    
    String getCurrentOrgId();
    PartyEntity getCurrentOrg();
    void setCurrentOrg(PartyEntity org);

    String getCurrentPositionId();
    PartyEntity getCurrentPosition();
    void setCurrentPosition(PartyEntity position);

    /**
     * Role is typed Object, so callers must cast it to whatever the implementation stores.
     */
    Object getCurrentRole();
    void setCurrentRole(Object role);
    String getId();
    void setId(String id);

    Object getVar(String key);
    void addVar(String key,Object value);
    void cleanVar(String key);
    
	/**
	 * 当前上下文中的Map KEY
	 *
	 */
	class Keys {
		/*存储当前的Local信息*/
		public static final String CONTEXT_LOCALE="context.locale";
		/*存储当前的ID*/
		public static final String CONTEXT_ID ="context.id";
		/*当前用户的IP*/
		public static final String CONTEXT_IP ="context.ip";

		/*存储当前提交的用户信息*/
		public static final String CONTEXT_USER ="context.user";

		/*存储当前提交的组织信息*/
		public static final String CONTEXT_ORG ="context.org";

		/*存储当前提交的岗位信息*/
		public static final String CONTEXT_POSITION ="context.position";

		/*存储当前提交的角色信息*/
		public static final String CONTEXT_ROLE ="context.role";

		/*存储当前提交的租户信息*/
		public static final String CONTEXT_TENANT_ID ="context.tenant.id";

		/*存储当前提交的租户组*/
		public static final String CONTEXT_TENANT_IDS ="context.tenant.ids";

		/*当前环境的拥有者的accessToken*/
		public static final String CONTEXT_ACCESS_TOKEN = "context.access.token";

		/*当前环境的拥有者的clientId*/
		public static final String CONTEXT_CLIENT_ID = "context.client.id";

		/*存储当前扩展参数*/
		public static final String CONTEXT_VAR ="context.var";
	}
}
