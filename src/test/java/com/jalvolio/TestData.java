package com.jalvolio;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.JDBCUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.util.Arrays;

import javax.ws.rs.core.SecurityContext;

/** The tests' own rows, in an emptied database. */
public class TestData {
	public static void reset() throws Exception {
		JDBCUtil.executeUpdate("DROP ALL OBJECTS", new Object[0]);
		JDBCUtil.executeUpdate("RUNSCRIPT FROM 'classpath:schema.sql'", new Object[0]);
	}

	/** A committed row from attribute names and values. */
	public static <T extends Persistent> T row(BusinessObjectDefinition<T> definition, Object... values) throws Exception {
		T object = definition.newInstance();
		for (int i = 0; i < values.length; i += 2) object.setValue((String) values[i], values[i + 1]);
		object.commit();
		return object;
	}

	/** An active user of the account, with more attribute names and values. */
	public static ApplicationUser user(String username, String type, Object... values) throws Exception {
		Object[] all = Arrays.copyOf(new Object[] { "username", username, "name", username, "type", type,
			"status", "Active", "applicationAccount", "1" }, 10 + values.length);
		System.arraycopy(values, 0, all, 10, values.length);
		return (ApplicationUser) row(com.jalvolio.model.ApplicationUser.DEFINITION, all);
	}

	public static ApplicationUser reload(ApplicationUser user) {
		return (ApplicationUser) com.jalvolio.model.ApplicationUser.DEFINITION.findById(user.getId());
	}

	/** The resource as Jersey hands it a request signed in as username. */
	public static <T> T signedIn(T resource, String username) throws Exception {
		Field field = resource.getClass().getDeclaredField("securityContext");
		field.setAccessible(true);
		field.set(resource, Proxy.newProxyInstance(TestData.class.getClassLoader(), new Class<?>[] { SecurityContext.class },
			(proxy, method, args) -> (Principal) () -> username));
		return resource;
	}
}
