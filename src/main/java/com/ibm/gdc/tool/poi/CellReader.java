/*
 * Turns one spreadsheet cell into a value of type E.
 */
package com.ibm.gdc.tool.poi;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 表格单元格读取接口
 *
 */
public interface CellReader<E> {

    E read(Cell cell);

}
