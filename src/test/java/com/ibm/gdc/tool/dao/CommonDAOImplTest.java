/*
 * Exercises CommonDAOImpl against a fresh H2 in-memory table for each test. Rows are inserted
 * through the user.insert statement id. The tests then check updates given by id and by inline SQL
 * with :name parameters, along with the list, single-object and map query forms. SQL files load
 * once per class. Each test opens its own connection, and closing it in tearDown discards the
 * table, so the create in setUp never clashes.
 */
package com.ibm.gdc.tool.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.gdc.tool.Example.User;

public class CommonDAOImplTest {

	private Connection conn;

	private CommonDAO dao;

	@BeforeClass
	public static void loadSql() {
		SQLConfig.init("src/test/resources/sql");
	}

	@Before
	public void setUp() throws Exception {
		conn = DriverManager.getConnection("jdbc:h2:mem:test;DATABASE_TO_LOWER=TRUE");
		conn.createStatement().execute("create table t_user (id int, name varchar(20), age int, birthday timestamp)");
		dao = new CommonDAOImpl(conn);
	}

	@After
	public void tearDown() throws Exception {
		conn.close();
	}

	/**
	 * Builds a User whose birthday is given in epoch milliseconds, and requires that exactly one
	 * row is affected.
	 */
	private User insert(int id, String name, int age, long birthday) throws Exception {
		User user = new User();
		user.setId(id);
		user.setName(name);
		user.setAge(age);
		user.setBirthday(new Date(birthday));
		assertEquals(1, dao.update("user.insert", user));
		return user;
	}

	@Test
	public void updateBySqlIdAndInlineSql() throws Exception {
		User user = insert(1, null, 20, 0L);
		// A null name is stored and read back as null in the map form.
		assertNull(dao.queryForMapList("user.all", null).get(0).get("name"));

		user.setAge(21);
		// Raw SQL is passed in place of an id, with :age and :id bound from the bean's properties.
		assertEquals(1, dao.update("update t_user set age = :age where id = :id", user));
		assertEquals(21, dao.queryForMapList("user.all", null).get(0).get("age"));
	}

	@Test
	public void queryForObjectListReturnsEveryRow() throws Exception {
		insert(1, "张三", 20, 1000000000000L);
		insert(2, "李四", 30, 1100000000000L);

		List<User> users = dao.queryForObjectList("user.all", null, User.class);
		assertEquals(2, users.size());
		// Rows are expected in insert order. A birthday of 1000000000000 ms should round-trip
		// through the timestamp column as an equal Date.
		assertEquals("1,张三,20," + new Date(1000000000000L), users.get(0).toString());
		assertEquals(new Date(1100000000000L), users.get(1).getBirthday());
	}

	@Test
	public void queryForObjectReturnsFirstMatch() throws Exception {
		insert(1, "张三", 20, 0L);
		insert(2, "李四", 20, 0L);
		User param = new User();
		param.setAge(20);

		// Both rows have age 20 and the first match, id 1, is expected. An age with no match
		// should give null rather than an exception.
		assertEquals(1, dao.queryForObject("user.byAge", param, User.class).getId());
		param.setAge(99);
		assertNull(dao.queryForObject("user.byAge", param, User.class));
	}

	@Test
	public void queryForMapListReturnsTypedValues() throws Exception {
		insert(1, "张三", 20, 1000000000000L);

		Map<String, Object> row = dao.queryForMapList("user.all", null).get(0);
		// Map keys keep the column order, and the lowercase names come from DATABASE_TO_LOWER.
		assertEquals(Arrays.asList("id", "name", "age", "birthday"), Arrays.asList(row.keySet().toArray()));
		assertEquals(Integer.valueOf(1), row.get("id"));
		assertEquals("张三", row.get("name"));
		// Map values are the raw JDBC values, so the timestamp column yields a Timestamp.
		assertEquals(new Timestamp(1000000000000L), row.get("birthday"));
	}

}
