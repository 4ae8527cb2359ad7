package com.evveno.coschoolmobile.newpackage.rcvbase;

/**
 * 抽象类  必须按照viewType的类型定义
 * 维护自己对应的viewType
 * 适配器维护一个C的list
 */
public abstract class RVBaseCell implements Cell {
}
