/*
 * Base for message modules, holding the shared engine used to send frames and the factory used to
 * build messages.
 */
package com.evveno.cms.core;

/**
 * 消息模块的基类，持有发消息用的引擎和造消息用的工厂
 */
public abstract class AbstractMsgModule {

    protected final MessageEngine engine;

    protected final MessageFactory factory;

    public AbstractMsgModule(MessageEngine engine, MessageFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }
}
