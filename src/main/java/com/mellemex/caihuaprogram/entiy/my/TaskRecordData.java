/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.mellemex.caihuaprogram.entiy.my;

public class TaskRecordData {
}
