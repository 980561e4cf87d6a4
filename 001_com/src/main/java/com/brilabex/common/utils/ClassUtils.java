/*
 * Builds objects from a class name through reflection. Every public overload passes its arguments
 * to one private newInstance with makeAccessible set to true. That method loads the class and, if
 * ancestorClass is given, checks it against that type. It then picks a constructor: an exact
 * parameter match first, and otherwise the first declared constructor whose parameters accept the
 * supplied types. It opens access for the call, invokes the constructor, and restores the old
 * access flag. There is no shared state; the private constructor blocks instantiation of the
 * utility itself.
 */
package com.brilabex.common.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ClassUtils
{
    public static final <T> T newInstance(final String className)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException
    {
        // Null parameter types and null arguments are passed on. findClosestConstructor counts
        // null types as zero parameters, and Constructor.newInstance accepts a null argument array
        // for a no-argument constructor.
        return newInstance(className, (Class<?>[]) null, (Object[]) null, (Class<? super T>) null, true);
    }

    public static final <T> T newInstance(final String className, final Class<? super T> ancestorClass)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException
    {
        // Same as the one-argument form, except that the loaded class must extend or implement
        // ancestorClass.
        return newInstance(className, (Class<?>[]) null, (Object[]) null, ancestorClass, true);
    }

    /**************************************************************************************************
     * newInstance
     * 
     * 
     * @param className
     * @param parameterTypes
     * @param parameterValues
     * @return
     * @throws ClassNotFoundException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     ******************************************************************************************************/
    public static final <T> T newInstance(final String className, final Class<?>[] parameterTypes,
            final Object[] parameterValues)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException
    {
        return newInstance(className, parameterTypes, parameterValues, (Class<? super T>) null, true);
    }

    public static final <T> T newInstance(final String className, final Class<?>[] parameterTypes,
            final Object[] parameterValues, final Class<? super T> ancestorClass)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException
    {
        return newInstance(className, parameterTypes, parameterValues, ancestorClass, true);
    }

    /**************************************************************************************************
     * newInstance
     * 
     * This method handles private constructors.
     * 
     * @param className
     * @param parameterTypes
     * @param parameterValues
     * @param ancestorClass
     * @param makeAccessible
     * @return Object
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     ******************************************************************************************************/
    @SuppressWarnings("unchecked")
    private static final <T> T newInstance(final String className, final Class<?>[] parameterTypes,
            final Object[] parameterValues, final Class<? super T> ancestorClass, final boolean makeAccessible)
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException,
            InstantiationException, NoSuchMethodException
    {
        // Checked before Class.forName, so a blank name fails with IllegalArgumentException rather
        // than ClassNotFoundException.
        if((null == className) || (0 == className.trim().length()))
        {
            throw new IllegalArgumentException(
                    "Parameter [className] can not be null, empty or contain only whitespace.");
        }

        // The cast to Class<T> is unchecked, so a wrong T is not caught here unless ancestorClass
        // is supplied.
        Class<T> clazz = (Class<T>) Class.forName(className);
        if(null != ancestorClass)
        {
            // The returned class is discarded. The call only serves as a check, throwing
            // ClassCastException when the class is not a subtype of ancestorClass.
            clazz.asSubclass(ancestorClass);
        }

        Constructor<T> constructor = null;
        try
        {
            // An exact match on the declared parameter types is tried first; declared lookup also
            // finds non-public constructors.
            constructor = findExactConstructor(clazz, parameterTypes);
        }
        catch(NoSuchMethodException e)
        {
            // Fallback example: types {Integer.class} find no Foo(Integer), but they match a
            // declared Foo(Number) because Number is assignable from Integer. When nothing fits,
            // the original NoSuchMethodException is rethrown.
            constructor = findClosestConstructor(clazz, parameterTypes);
            if(null == constructor)
            {
                throw e;
            }
        }

        // An inaccessible constructor is opened only for this call. The previous flag is kept so
        // the finally block can put it back.
        boolean accessiblityChanged = false;
        boolean accessible = constructor.isAccessible();
        if(!accessible && makeAccessible)
        {
            constructor.setAccessible(true);
            accessiblityChanged = true;
        }

        T newInstance = null;
        try
        {
            // Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException.
            newInstance = constructor.newInstance(parameterValues);
        }
        finally
        {
            if(accessiblityChanged)
            {
                try
                {
                    // A failure while restoring is swallowed so it cannot replace an exception
                    // already thrown by the constructor call.
                    constructor.setAccessible(accessible);
                }
                catch(Throwable consume)
                {
                    /* No Op */
                }
            }
        }

        return newInstance;
    }

    /**************************************************************************************************
     * findExactConstructor
     * 
     * 
     * @param clazz
     * @param parameterTypes
     * @return Constructor<T>
     * @throws NoSuchMethodException
     ******************************************************************************************************/
    private static final <T> Constructor<T> findExactConstructor(final Class<T> clazz, Class<?>[] parameterTypes)
            throws NoSuchMethodException
    {
        return clazz.getDeclaredConstructor(parameterTypes);
    }

    /**************************************************************************************************
     * findClosestConstructor
     * 
     * 
     * @param clazz
     * @param parameterTypes
     * @return Constructor<T>
     ******************************************************************************************************/
    @SuppressWarnings("unchecked")
    private static final <T> Constructor<T> findClosestConstructor(final Class<T> clazz,
            final Class<?> parameterTypes[])
    {
        Constructor<T> closestConstructor = null;
        try
        {
            // Null parameter types count as an empty list, so only zero-argument constructors can
            // match them.
            int parameterCount = (null != parameterTypes) ? parameterTypes.length : 0;

            // getDeclaredConstructors returns constructors in no particular order, so when several
            // are compatible, which one is chosen is not fixed.
            Constructor<T>[] constructors = (Constructor<T>[]) clazz.getDeclaredConstructors();
            for(Constructor<T> constructor : constructors)
            {
                // Each candidate is assumed to match, then cleared on a count mismatch or on the
                // first parameter that cannot accept the supplied type. Primitive declared types
                // reject wrappers: int.class is not assignable from Integer.class.
                closestConstructor = constructor;
                if(constructor.getParameterTypes().length == parameterCount)
                {
                    Class<?> declaredParameterTypes[] = constructor.getParameterTypes();
                    for(int i = 0; i < declaredParameterTypes.length; i++)
                    {
                        if(!declaredParameterTypes[i].isAssignableFrom(parameterTypes[i]))
                        {
                            closestConstructor = null;

                            break;
                        }
                    }
                }
                else
                {
                    closestConstructor = null;
                }

                // Stop at the first compatible constructor
                if(null != closestConstructor)
                {
                    break;
                }
            }
        }
        catch(Throwable consume)
        {
            // Any error, such as a null entry in parameterTypes making isAssignableFrom throw,
            // yields null, and the caller then rethrows its NoSuchMethodException.
            closestConstructor = null;
        }

        return closestConstructor;
    }

    private ClassUtils()
    {
        // Throwing here keeps the class from being instantiated even through reflection.
        throw new UnsupportedOperationException("Default construction is disallowed.");
    }
}
