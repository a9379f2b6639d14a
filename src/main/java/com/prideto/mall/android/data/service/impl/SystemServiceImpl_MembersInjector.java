/*
 * Fills the five injected fields of a SystemServiceImpl (dbManager, fileRequest, userRequest,
 * mainRequest and context) from providers kept since construction. The constructor asserts that
 * each provider is non-null, a check that runs only when assertions are enabled. injectMembers
 * asks each provider once per call, in field declaration order. A provider that returns a new
 * object on each get therefore gives every instance its own object, while a provider that returns
 * one shared object gives every instance the same one. The static create is the usual entry point,
 * and the five static inject methods each set a single field from a provider passed in.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;

import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.network.FileRequest;
import com.prideto.mall.android.data.network.MainRequest;
import com.prideto.mall.android.data.network.UserRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemServiceImpl_MembersInjector implements MembersInjector<SystemServiceImpl> {
  private final Provider<DBManager> dbManagerProvider;

  private final Provider<FileRequest> fileRequestProvider;

  private final Provider<UserRequest> userRequestProvider;

  private final Provider<MainRequest> mainRequestProvider;

  private final Provider<Context> contextProvider;

  public SystemServiceImpl_MembersInjector(
      Provider<DBManager> dbManagerProvider,
      Provider<FileRequest> fileRequestProvider,
      Provider<UserRequest> userRequestProvider,
      Provider<MainRequest> mainRequestProvider,
      Provider<Context> contextProvider) {
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert fileRequestProvider != null;
    this.fileRequestProvider = fileRequestProvider;
    assert userRequestProvider != null;
    this.userRequestProvider = userRequestProvider;
    assert mainRequestProvider != null;
    this.mainRequestProvider = mainRequestProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SystemServiceImpl> create(
      Provider<DBManager> dbManagerProvider, 
      Provider<FileRequest> fileRequestProvider, 
      Provider<UserRequest> userRequestProvider, 
      Provider<MainRequest> mainRequestProvider, 
      Provider<Context> contextProvider) {
    return new SystemServiceImpl_MembersInjector(dbManagerProvider, fileRequestProvider, userRequestProvider, mainRequestProvider, contextProvider);
  }

  @Override
  public void injectMembers(SystemServiceImpl instance) {
    // Rejects a null target before any provider is asked for a value, so a call that cannot
    // succeed triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbManager = dbManagerProvider.get();
    instance.fileRequest = fileRequestProvider.get();
    instance.userRequest = userRequestProvider.get();
    instance.mainRequest = mainRequestProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check the instance for null. A null
   * instance fails at the field assignment, after the provider has already been called.
   */
  public static void injectDbManager(SystemServiceImpl instance, Provider<DBManager> dbManagerProvider) {
    instance.dbManager = dbManagerProvider.get();
  }

  public static void injectFileRequest(SystemServiceImpl instance, Provider<FileRequest> fileRequestProvider) {
    instance.fileRequest = fileRequestProvider.get();
  }

  public static void injectUserRequest(SystemServiceImpl instance, Provider<UserRequest> userRequestProvider) {
    instance.userRequest = userRequestProvider.get();
  }

  public static void injectMainRequest(SystemServiceImpl instance, Provider<MainRequest> mainRequestProvider) {
    instance.mainRequest = mainRequestProvider.get();
  }

  public static void injectContext(SystemServiceImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
