/*
 * Turns one spreadsheet cell into a plain Java value. Formula cells are read through the type of
 * their cached result, so no formula is evaluated here.
 */
package com.ibm.gdc.tool.poi;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;

/**
 * 表格单元格访问类
 *
 */
public class ExcelAccessor {

	/**
	 * 取得单元格的值
	 * 字符串为String，日期格式的数值为Date，其他数值为Double，布尔值为Boolean，
	 * 公式取其缓存的结果，空白、错误或不存在的单元格为null
	 *
	 * @param cell
	 * @return
	 */
	public Object getCellValue(Cell cell) {
		if (cell == null) {
			return null;
		}
		CellType cellType = cell.getCellType();
		if (cellType == CellType.FORMULA) {
			cellType = cell.getCachedFormulaResultType();
		}

		switch (cellType) {
			case STRING:
				return cell.getStringCellValue();
			case NUMERIC:
				// Dates are stored as numbers, and only the cell's number format tells them apart.
				// This check must therefore come before the Double return.
				if (DateUtil.isCellDateFormatted(cell)) {
					return cell.getDateCellValue();
				}
				return cell.getNumericCellValue();
			case BOOLEAN:
				return cell.getBooleanCellValue();
			// BLANK, ERROR and any other type end here as null.
			default:
				return null;
		}
	}

}
