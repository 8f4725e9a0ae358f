package com.ibm.gdc.tool.dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 通用的CRUDDAO
 */
public interface CommonDAO
{

    /**
     * 数据更新操作
     * sqlid,JavaBean更新
     *
     * @return int
     * @throws SQLException
     */
    public <E> int update(String sqlid, E bean)
        throws SQLException;

    /**
     * 数据库记录查询操作
     * 返回对象记录的信息列表
     *
     * @return
     * @throws Exception
     */
    public <E> List<E> queryForObjectList(String sqlid, Object param, Class<E> clazz)
        throws Exception;


    /**
     * 数据库记录查询操作
     * 返回第一条记录对应的对象
     *
     * @param sqlid
     * @param param
     * @param clazz
     * @return
     * @throws SQLException
     */
    public <E> E queryForObject(String sqlid, Object param, Class<E> clazz)
        throws SQLException;


    /**
     * 数据库记录查询操作
     * 返回Map列表信息,记录的列名为Key，数据库中的JDBCType自动转换为对应的Java类型
     *
     * @return
     * @throws SQLException
     */
    public List<Map<String, Object>> queryForMapList(String sqlid, Object param)
        throws SQLException;


}
