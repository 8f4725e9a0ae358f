/*
 * Checks how named-parameter SQL text is parsed, and how statement files are loaded and looked up
 * by id.
 */
package com.ibm.gdc.tool.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.ibm.gdc.tool.dao.SQLConfig.SQLConfigItem;

public class SQLConfigTest {

	@Test
	public void parseTurnsParamsIntoPlaceholders() {
		SQLConfigItem item = SQLConfig.parseSqlInputText("select :a,:b:c from t where d = :d");
		// Each :name becomes ? and its name is recorded in order. In :b:c only b counts as a
		// parameter, and :c stays as literal text. Blank input gives null.
		assertEquals("select ?,?:c from t where d = ?", item.getSqlJdbcText());
		assertEquals(Arrays.asList("a", "b", "d"), item.getSqlParams());
		assertNull(SQLConfig.parseSqlInputText(" "));
	}

	@Test
	public void initLoadsSqlFiles() {
		SQLConfig.init("src/test/resources/sql");
		assertEquals("insert into t_user (id, name, age, birthday) values (?, ?, ?, ? )", SQLConfig.getSqlJdbcText("user.insert"));
		// Parameter names are expected in the order they appear in the user.insert statement.
		assertEquals(Arrays.asList("id", "name", "age", "birthday"), SQLConfig.getSqlParams("user.insert"));
		assertTrue(SQLConfig.isExistId("user.all"));
		assertFalse(SQLConfig.isExistId("user.none"));
	}

}
