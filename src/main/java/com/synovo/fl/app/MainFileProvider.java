package com.synovo.fl.app;

import c.m.e.c0;

/**
 * Declares no members; all behaviour comes from its superclass.
 */
public class MainFileProvider extends c0 {
}
