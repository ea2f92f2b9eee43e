/*
 * Checks the thread-bound context: derived user, org and position values, the clean and renew
 * operations, and how tenant values are kept per thread. All tests use the test runner's thread,
 * so any value they set stays in that thread's shared map.
 */
package com.lc.ibps.api.base.context;

import com.lc.ibps.api.base.model.User;
import org.junit.Test;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.*;

public class ThreadCurrentContextTest {

	private final CurrentContext context = new ThreadCurrentContext();

	@Test
	public void userOrgAndPosition() {
		// Before any user is set, the id is null and isSuper is false.
		assertNull(context.getCurrentUserId());
		assertFalse(context.isSuper());
		context.setCurrentUser(new User() {
			public String getId() { return "u"; }
			public String getAccount() { return "a"; }
			public String getFullName() { return "A"; }
			public boolean isSuper() { return true; }
		});
		// PartyEntity has a single method, so a lambda stands in for an org or position with that
		// id.
		context.setCurrentOrg(() -> "o");
		context.setCurrentPosition(() -> "p");
		// Joins "u", "a", "A", "o" and "p" so that one comparison covers all five derived getters.
		assertEquals("uaAop", context.getCurrentUserId() + context.getCurrentUserAccount()
				+ context.getCurrentUserFullName() + context.getCurrentOrgId() + context.getCurrentPositionId());
		assertTrue(context.isSuper());
	}

	@Test
	public void cleaning() {
		context.addVar("a", 1);
		context.addVar("b", 2);
		context.setLocale(Locale.ROOT);
		context.cleanVar("a");
		context.cleanLocale();
		// String concatenation prints null values as "null", so only "b" keeps its value 2.
		assertEquals("nullnull2", context.getLocale() + "" + context.getVar("a") + context.getVar("b"));
		context.cleanAll();
		assertNull(context.getVar("b"));
		context.addVar("b", 2);
		// Renew drops the just-added "b" even though nothing was removed from the old map.
		context.renew();
		assertNull(context.getVar("b"));
	}

	@Test
	public void tenantsKeptApartPerThread() {
		context.setCurrentTenantIds("t,u");
		context.setCurrentTenantId("t");
		// A new instance sees "t" because it reads the same thread's map.
		assertEquals("t t,u", new ThreadCurrentContext().getCurrentTenantId() + " " + context.getCurrentTenantIds());
		// The supplier runs on another thread, whose own map has no tenant.
		assertNull(CompletableFuture.supplyAsync(context::getCurrentTenantId).join());
	}
}
