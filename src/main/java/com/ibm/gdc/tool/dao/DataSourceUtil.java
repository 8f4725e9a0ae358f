package com.ibm.gdc.tool.dao;

/**
 * 
 * 数据源处理工具类
 * 
 *
 */
public class DataSourceUtil {

}
