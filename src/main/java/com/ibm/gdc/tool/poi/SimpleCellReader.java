/*
 * Reads a cell as a plain Object by delegating to ExcelAccessor.getCellValue, building a new
 * accessor on every call.
 */
package com.ibm.gdc.tool.poi;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 表格单元格读取的简单实现类
 *
 */
public class SimpleCellReader implements CellReader<Object> {

    @Override
    public Object read(Cell cell) {
        return new ExcelAccessor().getCellValue(cell);
    }

}
