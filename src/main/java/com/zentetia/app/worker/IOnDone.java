/*
 * Callback through which a worker hands back its result; SaveImageThread passes the saved file
 * name.
 */
package com.zentetia.app.worker;

public interface IOnDone
{
    void onDone(Object ret);
}
