/*
 * Runs a demo from end to end. It creates a t_user table in an in-memory H2 database, loads SQL
 * statements from the directory in args[0], and reads users from the first sheet of the .xls file
 * in args[1]. Each user is inserted, then the table is queried back three ways. The queried list
 * is written to the XML file in args[2] and read back. Row 0 of the sheet holds property names, so
 * each data cell is copied onto a User by name.
 */
package com.ibm.gdc.tool;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import com.ibm.gdc.tool.dao.CommonDAO;
import com.ibm.gdc.tool.dao.CommonDAOImpl;
import com.ibm.gdc.tool.dao.SQLConfig;
import com.ibm.gdc.tool.file.XMLUtil;
import com.ibm.gdc.tool.poi.CellReader;
import com.ibm.gdc.tool.poi.SimpleCellReader;

/**
 * 使用示例: 从表格读取用户，写入数据库，查询后写成XML再读回
 * 参数: sql文件目录 表格文件(.xls) XML文件
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// DATABASE_TO_LOWER makes unquoted names lowercase, so result columns come back as id,
		// name, age and birthday. Closing the connection at the end of the try also discards the
		// in-memory database.
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:example;DATABASE_TO_LOWER=TRUE");
				Workbook workbook = new HSSFWorkbook(new FileInputStream(args[1]))) {
			conn.createStatement().execute("create table t_user (id int, name varchar(20), age int, birthday timestamp)");
			// The SQL files are loaded before any statement id such as user.insert is used below.
			SQLConfig.init(args[0]);
			CommonDAO dao = new CommonDAOImpl(conn);

			/* 第一行为属性名，其后每行为一个用户 */
			CellReader<Object> reader = new SimpleCellReader();
			Sheet sheet = workbook.getSheetAt(0);
			Row header = sheet.getRow(0);
			List<User> users = new ArrayList<User>();
			// getLastRowNum is zero-based and inclusive, hence <=. A sheet with only the header
			// row inserts nothing.
			for (int r = 1; r <= sheet.getLastRowNum(); r++) {
				User user = new User();
				for (int c = 0; c < header.getLastCellNum(); c++) {
					// Header cell c gives the property name and row r's cell c gives the value.
					// For example, a header of "age" sets the age property from the same column of
					// row r.
					BeanUtils.setProperty(user, (String) reader.read(header.getCell(c)), reader.read(sheet.getRow(r).getCell(c)));
				}
				dao.update("user.insert", user);
				users.add(user);
			}

			List<User> list = dao.queryForObjectList("user.all", null, User.class);
			System.out.println("queryForObjectList: " + list);
			for (User user : users) {
				// Looks up a user by each inserted user's age. If two users share an age, the same
				// first match prints for both.
				System.out.println("queryForObject: " + dao.queryForObject("user.byAge", user, User.class));
			}
			System.out.println("queryForMapList: " + dao.queryForMapList("user.all", null));

			XMLUtil.toXML(list, args[2]);
			List<User> read = XMLUtil.fromXML(args[2]);
			System.out.println("fromXML: " + read);
		}
	}

	/**
	 * 用户
	 */
	public static class User {
		private int id;
		private String name;
		private int age;
		private Date birthday;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public Date getBirthday() {
			return birthday;
		}

		public void setBirthday(Date birthday) {
			this.birthday = birthday;
		}

		@Override
		public String toString() {
			// Joins the fields with commas, and the tests compare against this exact form.
			return id + "," + name + "," + age + "," + birthday;
		}
	}
}
