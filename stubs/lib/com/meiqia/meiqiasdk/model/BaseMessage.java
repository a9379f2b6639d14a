/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.meiqiasdk.model;

/**
 * A message shown in the conversation list. None is ever made here, as no agent answers.
 */
public class BaseMessage {

    private String content;

    public String getContent() {
        return content;
    }
}
