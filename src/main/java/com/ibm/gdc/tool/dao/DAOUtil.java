/*
 * Static JDBC helpers used by the DAO. They prepare a statement for a SQL id or raw SQL and bind
 * its '?' slots from a bean's getters, pick a typed setter for each Java value, read a column by
 * its JDBC type, and close statements while only printing errors. createStatement gets the JDBC
 * text and the ordered parameter names from SQLConfig, collects the bean's values with
 * getPropertiesAndValues, then calls setStatement once per name.
 */
package com.ibm.gdc.tool.dao;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOUtil {

	/**
	 * 创建sqlid对应的statement对象
	 * 设置sql参数
	 *
	 * @param conn
	 * @param sqlid
	 * @param bean
	 * @return
	 * @throws SQLException
	 */
	public static PreparedStatement createStatement(Connection conn, String sqlid, Object bean) throws SQLException {
		String sqlJdbcText = null;
		List<String> params = null;

		//如果不是sql-id，那么直接进行处理
		if (!SQLConfig.isExistId(sqlid)) {
			sqlJdbcText = SQLConfig.parseSqlInputText(sqlid).getSqlJdbcText();
			params = SQLConfig.parseSqlInputText(sqlid).getSqlParams();

		} else {
			sqlJdbcText = SQLConfig.getSqlJdbcText(sqlid);
			params = SQLConfig.getSqlParams(sqlid);
		}

		Map<String, Object> valueMap = DAOUtil.getPropertiesAndValues(bean);
		PreparedStatement statement = null;

		// With a null bean, nothing is bound, and any placeholder in the SQL stays unbound.
		if (valueMap == null) {
			statement = conn.prepareStatement(sqlJdbcText);
			return statement;
		}

		statement = conn.prepareStatement(sqlJdbcText);
		// Names are bound in the order they appear in the SQL, at index i+1 because JDBC counts
		// from 1; a name with no matching getter binds NULL. For ":id, :name", getId() fills slot
		// 1 and getName() fills slot 2.
		for (int i = 0; i < params.size(); i++) {
			Object val = valueMap.get(params.get(i));
			DAOUtil.setStatement(i + 1, statement, val);
		}

		return statement;
	}

	/**
	 * 设定PreparedStatement的值
	 *
	 * @param index     ?占位符索引
	 * @param statement
	 * @param value
	 * @throws SQLException
	 */
	public static void setStatement(int index, PreparedStatement statement, Object value) throws SQLException {

		if (value == null) {
			statement.setNull(index, Types.NULL);
			return;
		}

		// Each branch compares the exact runtime class, so java.sql.Date, Timestamp and Time take
		// their own branches, and types such as Double or BigDecimal fall through to setObject.
		Class<?> clazz = value.getClass();

		if (String.class.equals(clazz)) {
			statement.setString(index, (String) value);

		} else if (char.class.equals(clazz) || Character.class.equals(clazz)) {
			statement.setString(index, String.valueOf(value));

		} else if (boolean.class.equals(clazz) || Boolean.class.equals(clazz)) {
			// Booleans are sent as the text "true" or "false", not as a SQL boolean.
			statement.setString(index, String.valueOf(value));

		} else if (int.class.equals(clazz) || Integer.class.equals(clazz)) {
			statement.setInt(index, (Integer) value);

		} else if (short.class.equals(clazz) || Short.class.equals(clazz)) {
			statement.setShort(index, (Short) value);

		} else if (long.class.equals(clazz) || Long.class.equals(clazz)) {
			statement.setLong(index, (Long) value);

		} else if (Date.class.equals(clazz)) {
			Timestamp timestampValue = new Timestamp(((Date) value).getTime());
			statement.setTimestamp(index, timestampValue);

		} else if (java.sql.Date.class.equals(clazz)) {
			statement.setDate(index, (java.sql.Date) value);

		} else if (Timestamp.class.equals(clazz)) {
			statement.setTimestamp(index, (Timestamp) value);

		} else if (Time.class.equals(clazz)) {
			statement.setTime(index, (Time) value);

		} else {
			statement.setObject(index, value);
		}
	}

	/**
	 * 根据Resultset中数据类型自动提取数据，避免用户手工编写
	 *
	 * @param resultset
	 * @param columnIndex 列序号
	 * @param colType     列类型
	 * @throws SQLException
	 */
	public static Object getResultset(ResultSet resultset, int columnIndex, int colType) throws SQLException {
		Object value = null;

		// getInt, getLong, getFloat, getDouble and getBoolean return 0, 0.0 or false for SQL NULL,
		// so those columns never yield null, while the string, decimal and date cases do.
		switch (colType) {
			//字符串
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.NVARCHAR:
			case Types.NCHAR:
			case Types.LONGNVARCHAR:
				value = resultset.getString(columnIndex);
				break;
			//浮点型
			case Types.REAL:
				value = resultset.getFloat(columnIndex);
				break;
			case Types.FLOAT:
			case Types.DOUBLE:/* Double */
				value = resultset.getDouble(columnIndex);
				break;
			//数值型
			case Types.NUMERIC:
			case Types.DECIMAL:
				value = resultset.getBigDecimal(columnIndex);
				break;
			//整数型
			case Types.SMALLINT:
			case Types.TINYINT:
			case Types.INTEGER:
				value = resultset.getInt(columnIndex);
				break;
			case Types.BIGINT:
				value = resultset.getLong(columnIndex);
				break;
			//布尔值
			case Types.BIT:
				value = resultset.getBoolean(columnIndex);
				break;

			//时间
			case Types.DATE:
				value = resultset.getDate(columnIndex);
				break;
			case Types.TIME:
				value = resultset.getTime(columnIndex);
				break;
			case Types.TIMESTAMP:
				value = resultset.getTimestamp(columnIndex);
				break;
			//NULL类型
			case Types.NULL:
				value = null;
				break;

			default:
				value = resultset.getString(columnIndex);
				break;
		}
		return value;
	}

	/**
	 * 关闭Statement
	 *
	 * @param statement
	 */
	public static void closeStatement(Statement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据vo取得所有get方法对应的属性名和值
	 *
	 * @param bean
	 * @return
	 */
	public static Map<String, Object> getPropertiesAndValues(Object bean) {
		/* bean 为空 */
		if (bean == null) {
			return null;
		}

		Map<String, Object> valueMap = new HashMap<String, Object>();
		// getDeclaredMethods sees only methods declared on the bean's own class, so getters
		// inherited from a superclass are not collected.
		for (Method method : bean.getClass().getDeclaredMethods()) {
			String methodName = method.getName();

			if (methodName.startsWith("get")) {
				/* 获取属性的名字 */
				String propName = methodName.substring(3);

				//取属性的第一个字母改成小写
				propName = String.valueOf(propName.charAt(0)).toLowerCase() + propName.substring(1);

				/* 取得get方法的值 */
				Object getMethodValue = null;
				try {
					getMethodValue = method.invoke(bean);
				} catch (Exception e) {
					e.printStackTrace();
					getMethodValue = null;
				}
				valueMap.put(propName, getMethodValue);
			}

		}
		return valueMap;
	}

}
