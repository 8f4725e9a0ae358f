/*
 * Runs either a named SQL id or inline SQL against one JDBC connection supplied at construction,
 * and turns the rows into maps or bean instances. Every method takes the same path:
 * DAOUtil.createStatement resolves the SQL and binds parameters from the param object's getters,
 * the statement is executed, each column is read by DAOUtil.getResultset according to its JDBC
 * type, and the statement is closed in a finally block. The connection itself is never closed
 * here, so its lifetime belongs to the caller.
 */
package com.ibm.gdc.tool.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class CommonDAOImpl implements CommonDAO {

	private Connection conn = null;

	/**
	 * Every call reuses this one connection, so any transaction or autocommit setting the caller
	 * applies to it governs each statement run here.
	 */
	public CommonDAOImpl(Connection conn) {
		this.conn = conn;
	}

	/**
	 * 获取数据库连接
	 */
	protected Connection getConnection() throws SQLException {
		return this.conn;
	}


	@Override
	public int update(String sqlid, Object bean) throws SQLException {
		int result = -1;
		PreparedStatement statement = null;

		try {
			statement = DAOUtil.createStatement(getConnection(), sqlid, bean);
			result = statement.executeUpdate();
		} finally {
			DAOUtil.closeStatement(statement);
		}
		
		return result;
	}
	
	@Override
	public List<Map<String, Object>> queryForMapList(String sqlid, Object param) throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultset = null;
		List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>();

		try {
			statement = DAOUtil.createStatement(getConnection(), sqlid, param);
			resultset = statement.executeQuery();
			ResultSetMetaData rsMetaData = resultset.getMetaData();
			final int colCount = rsMetaData.getColumnCount();

			while (resultset.next()) {
				// A LinkedHashMap keeps the columns in select order; if a column name repeats in
				// the select list, only the last value under that name is kept.
				Map<String, Object> rowMap = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= colCount; i++) {
					/* 取得jdbc中的字段名*/
					String colName = rsMetaData.getColumnName(i);

					/* 取得jdbc中的类型 */
					int colType = rsMetaData.getColumnType(i);

					/* 根据不同的类型，取得对应的数据 */
					Object colValue = DAOUtil.getResultset(resultset, i, colType);
					
					rowMap.put(colName, colValue);
				}
				recordList.add(rowMap);
			}
			
		} finally {
			DAOUtil.closeStatement(statement);
		}

		return recordList;
	}

	@Override
	public <E> List<E> queryForObjectList(String sqlid, Object param, Class<E> clazz) throws SQLException {
		List<E> objList = new ArrayList<E>();

		PreparedStatement statement = null;
		try {
			statement = DAOUtil.createStatement(getConnection(), sqlid, param);
			ResultSet resultset = statement.executeQuery();

			ResultSetMetaData rsMetaData = resultset.getMetaData();
			final int colCount = rsMetaData.getColumnCount();

			while (resultset.next()) {
				// clazz needs an accessible no-argument constructor; if construction fails, the
				// exception is caught below and the rows already collected are returned.
				E obj = clazz.newInstance();

				for (int i = 1; i <= colCount; i++) {
					/*取得jdbc中的字段名 */
					String colName = rsMetaData.getColumnName(i);
					Object colData = DAOUtil.getResultset(resultset, i, rsMetaData.getColumnType(i));
					try {

						// Each column is copied to the bean property named by getColumnName; a
						// failure on one column is printed and the remaining columns still load.
						BeanUtils.setProperty(obj, colName, colData);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				objList.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			DAOUtil.closeStatement(statement);
		}

		return objList;
	}

	@Override
	public <E> E queryForObject(String sqlid, Object param, Class<E> clazz) throws SQLException {
		E obj = null;
		PreparedStatement statement = null;

		try {
			statement = DAOUtil.createStatement(getConnection(), sqlid, param);
			ResultSet resultset = statement.executeQuery();

			ResultSetMetaData rsMetaData = resultset.getMetaData();
			final int colCount = rsMetaData.getColumnCount();

			// Only the first row is mapped and any further rows are left unread; an empty result
			// returns null.
			if (resultset.next()) {
				obj = clazz.newInstance();
				for (int i = 1; i <= colCount; i++) {
					/* 取得jdbc中的字段名 */
					String colName = rsMetaData.getColumnName(i);
					/* 取得jdbc中的类型 */
					int colType = rsMetaData.getColumnType(i);

					/*根据不同的类型，取得对应的数据 */
					Object colData = DAOUtil.getResultset(resultset, i, colType);
					try {
						/* 对于非数值型的Bean，BeanUtils会自动进行转换为对应的类型 */
						BeanUtils.setProperty(obj, colName, colData);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return obj;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DAOUtil.closeStatement(statement);
		}

		return obj;
	}


}
