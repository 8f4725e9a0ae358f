/*
 * Keeps a static registry from SQL id to parsed SQL. init fills it from every file in one
 * directory whose name ends in .sql in any letter case, reading each file as a Java properties
 * file whose keys are ids and whose values are SQL with :name parameters. parseSqlInputText turns
 * such text into JDBC text with '?' marks plus an ordered list of parameter names. The lookup
 * methods return those parts for an id, and DAOUtil checks isExistId before calling them.
 */
package com.ibm.gdc.tool.dao;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 本方法解析如下表达式的sql语句:
 * <br/><br/>
 * <center> select count(*) as counter from t_acd_disposition where accessid= :accessid and mobileno= :mobileno order by create_time desc </center>
 * <br/>
 * 将其中的:accessid和:mobileno均视为参数，解析出JDBCsql语句为:
 * 'select count(*) as counter from t_acd_disposition
 * where accessid= ? and mobileno= ? order by create_time desc '
 * <p/>
 * 参数为: accessid 和 mobileno
 *
 */
public class SQLConfig {

	/**
	 * SQL-JDBC参数占位符
	 */
	private static final char JDBC_PARAM_FLAG = '?';


	/**
	 * SQL参数开始/结束标志
	 */
	private static final char CHAR_COLON = ':';

	private static final char CHAR_COMMA = ',';

	private static final char CHAR_SPACE = ' ';


	/**
	 * SQL-Key: sql-id ,<br/>
	 * SQL-Value: 解析后的SQLConfigItem
	 */
	private static Map<String, SQLConfigItem> sqlMap = new HashMap<String, SQLConfigItem>();


	/**
	 * 解析sqlId-sql文件，依次执行sql文件加入到sqlId中
	 *
	 * @param configPath
	 */
	public static synchronized void init(String configPath) {
		// A null path leaves the registry unchanged.
		if (configPath == null) {
			return;
		}
		try {
			//文件路径
			File path = new File(configPath);
			//文件列表
			File[] files = path.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					if (file.getName().toUpperCase().endsWith(".SQL")) {
						return true;
					}
					return false;
				}
			});
			// Only files directly in the directory are read, and an id that appears in more than
			// one file keeps whichever value is loaded last.
			for (File file : files) {
				Properties prop = new Properties();
				// In the properties format each value is one logical line, so a multi-line
				// statement needs a trailing backslash on each line that continues.
				prop.load(new FileInputStream(file));

				//获取SQLID
				Set<Object> keySet = prop.keySet();
				for (Object sqlId : keySet) {
					String sqlInputText = prop.getProperty(sqlId.toString());
					SQLConfigItem sqlConfigItem = SQLConfig.parseSqlInputText(sqlInputText);
					sqlMap.put(sqlId.toString(), sqlConfigItem);
				}
			}

		} catch (Exception e) {
			// A failure in any file stops the loading, and the ids already put in the map stay
			// there.
			e.printStackTrace();
		}
	}


	/**
	 * 是否存在SQLID当中
	 *
	 * @param sqlId
	 * @return
	 */
	public static boolean isExistId(String sqlId) {
		return getItem(sqlId) != null;
	}

	/**
	 * 根据SqlID取得jdbc语句
	 */
	public static String getSqlJdbcText(String sqlId) {
		return getItem(sqlId).getSqlJdbcText();
	}

	/**
	 * 根据sqlId取得其参数列表
	 *
	 * @param sqlId
	 * @return
	 */
	public static List<String> getSqlParams(String sqlId) {
		return getItem(sqlId).getSqlParams();
	}

	/**
	 * 解析sql输入语句
	 *
	 * @param sqlText
	 */
	public static SQLConfigItem parseSqlInputText(String sqlText) {

		// Blank or null text gives null rather than an empty item.
		if (sqlText == null || sqlText.trim().equals("")) {
			return null;
		}
		SQLConfigItem sqlConfigItem = new SQLConfigItem();
		/* 参数列表 */
		List<String> sqlParams = new ArrayList<String>();

		StringBuilder sqlbuilder = new StringBuilder();

		int index = 0;
		while (index < sqlText.length()) {
			// Example: "a=:x and b=:y" gives the JDBC text "a=? and b=?" and the parameters [x,
			// y]; a name used twice is listed once for each use, so each use gets its own slot.
			if (isSqlParamBegin(sqlText.charAt(index))) {
				/* 读取参数名，直到遇到结束符或SQL语句结束 */
				index++;
				StringBuilder parambuilder = new StringBuilder();
				while (index < sqlText.length() && !isSqlParamEnd(sqlText.charAt(index))) {
					parambuilder.append(sqlText.charAt(index++));
				}
				sqlParams.add(parambuilder.toString().trim());  /* 将参数加入参数列表 */
				parambuilder = null;
				sqlbuilder.append(JDBC_PARAM_FLAG);             /* 将用?代替参数 */

				/* 另外处理:如果已经到SQL结尾，那么退出，(防止sqlText.charAt(index)访问数组越界) */
				if (index == sqlText.length()) {
					break;
				} else {
					// The character that ended the name is copied after the '?' and skipped; if it
					// is a colon, it does not start a new parameter, so ":a:b" becomes "?:b" with
					// the single parameter a.
					sqlbuilder.append(sqlText.charAt(index));
					index++;
				}
			} else {
				/* 取得非参数sql字符串 */
				sqlbuilder.append(sqlText.charAt(index++));
			}
		}

		sqlConfigItem.setSqlText(sqlText);
		sqlConfigItem.setSqlJdbcText(sqlbuilder.toString());
		sqlConfigItem.setSqlParams(sqlParams);

		return sqlConfigItem;
	}

	/*参数开始 ：*/
	private static boolean isSqlParamBegin(char c) {
		if (c == CHAR_COLON) {
			return true;
		} else {
			return false;
		}
	}

	/* 参数结束 ，空格、逗号或冒号之一 */
	private static boolean isSqlParamEnd(char c) {
		if (c == CHAR_COMMA || c == CHAR_SPACE || c == CHAR_COLON) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据sqlId取得sqlItem
	 *
	 * @param sqlId
	 * @return
	 */
	public static SQLConfigItem getItem(String sqlId) {
		if (sqlMap == null) {
			SQLConfig.init(null);
		}
		return sqlMap.get(sqlId);
	}

	/**
	 * Holds one parsed statement: the original text, the JDBC text with '?' marks, and the
	 * parameter names in placeholder order; parseSqlInputText fills every field except sqlid.
	 */
	static class SQLConfigItem {
		/**
		 * sql-id
		 */
		private String sqlid;
		/**
		 * sql原始语句
		 */
		private String sqlText;
		/**
		 * sql-JDBCText
		 */
		private String sqlJdbcText;
		/**
		 * SQL参数列表
		 */
		private List<String> sqlParams;

		public String getSqlid() {
			return sqlid;
		}

		public void setSqlid(String sqlid) {
			this.sqlid = sqlid;
		}

		public String getSqlText() {
			return sqlText;
		}

		public void setSqlText(String sqlText) {
			this.sqlText = sqlText;
		}

		public String getSqlJdbcText() {
			return sqlJdbcText;
		}

		public void setSqlJdbcText(String sqlJdbcText) {
			this.sqlJdbcText = sqlJdbcText;
		}

		public List<String> getSqlParams() {
			return sqlParams;
		}

		public void setSqlParams(List<String> sqlParams) {
			this.sqlParams = sqlParams;
		}
	}
}
