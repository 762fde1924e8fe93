package SelroNia;

/**
 * GB标签的操作类
 * 
 *
 */
public class TagGB {

}
