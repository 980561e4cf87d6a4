package com.brilabex.common.processors;

import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Runs a service on the Java method that implements it: the method whose
 * {@link BrilabexServiceDefinition} names the service (or, without that annotation, the method of
 * that name). Each parameter is taken by name from the call's values and converted through
 * BaseTypes to its base type; the method's return value comes back as a one-row InfoTable under
 * the result's name and base type, an InfoTable result as it is.
 */
public class ReflectionProcessor {
	private final Method _method;
	private final String[] _parameterNames;
	private final BaseTypes[] _parameterTypes;
	private String _resultName;
	private BaseTypes _resultType;
	private String _edgeShapeName = null;

	/**
	 * Names and base types come from each parameter's BrilabexServiceParameter. A parameter
	 * without one keeps a null name, so processService always passes null for it. A
	 * BrilabexServiceResult on the method overrides the service definition's result.
	 */
	private ReflectionProcessor(Method method, ServiceDefinition serviceDefinition) {
		_method = method;
		Annotation[][] annotations = method.getParameterAnnotations();
		_parameterNames = new String[annotations.length];
		_parameterTypes = new BaseTypes[annotations.length];
		for (int i = 0; i < annotations.length; i++) {
			for (Annotation annotation : annotations[i]) {
				if (annotation instanceof BrilabexServiceParameter) {
					_parameterNames[i] = ((BrilabexServiceParameter) annotation).name();
					_parameterTypes[i] = BaseTypes.valueOf(((BrilabexServiceParameter) annotation).baseType());
				}
			}
		}
		BrilabexServiceResult result = method.getAnnotation(BrilabexServiceResult.class);
		if (result != null) {
			_resultName = result.name();
			_resultType = BaseTypes.valueOf(result.baseType());
		} else {
			_resultName = serviceDefinition.getResultType().getName();
			_resultType = serviceDefinition.getResultType().getBaseType();
		}
	}

	public static ReflectionProcessor getInstance(Class<?> clazz, ServiceDefinition serviceDefinition) throws Exception {
		return getInstance(clazz, serviceDefinition, null);
	}

	/**
	 * @param shapeName the shape whose name prefixes the service's name ("Shape_Service"); the
	 * method is looked up under the name without that prefix
	 * @throws NoSuchMethodException if no public method of the class implements the service
	 */
	public static ReflectionProcessor getInstance(Class<?> clazz, ServiceDefinition serviceDefinition, String shapeName) throws Exception {
		String name = serviceDefinition.getName();
		// The prefix is removed only with its underscore. For example, shape "Pump" and service
		// "Pump_Start" look up "Start", while "PumpStart" is looked up as it is.
		if (shapeName != null && name.startsWith(shapeName + "_")) {
			name = name.substring(shapeName.length() + 1);
		}
		// getMethods covers public methods only, inherited ones included, in no fixed order. With
		// two candidates, which one is found first is not fixed. An annotated method matches only
		// by its annotation's name, never by its Java name.
		for (Method method : clazz.getMethods()) {
			BrilabexServiceDefinition definition = method.getAnnotation(BrilabexServiceDefinition.class);
			if (definition != null ? definition.name().equals(name) : method.getName().equals(name)) {
				return new ReflectionProcessor(method, serviceDefinition);
			}
		}
		throw new NoSuchMethodException("No method implements service [" + name + "] in " + clazz.getName());
	}

	/**
	 * Takes the parameters, in ordinal order, and the result from the service definition, for a
	 * service defined in code rather than by annotations.
	 */
	public void copyParameterAttributesFromServiceDefinition(ServiceDefinition serviceDefinition) {
		List<FieldDefinition> parameters = serviceDefinition.getParameters().getOrderedFieldsByOrdinal();
		// Stops at the shorter list. Method parameters past the definition's count keep their
		// annotation name and type.
		for (int i = 0; i < _parameterNames.length && i < parameters.size(); i++) {
			_parameterNames[i] = parameters.get(i).getName();
			_parameterTypes[i] = parameters.get(i).getBaseType();
		}
		_resultName = serviceDefinition.getResultType().getName();
		_resultType = serviceDefinition.getResultType().getBaseType();
	}

	public String getEdgeShapeName() {
		return _edgeShapeName;
	}

	public void setEdgeShapeName(String edgeShapeName) {
		_edgeShapeName = edgeShapeName;
	}

	/**
	 * Calls the service's method on target. A parameter missing from the values is passed as null.
	 * An exception the method throws reaches the caller as it is; an error or a null reference in
	 * it comes as a ReflectionProcessorExtensionException.
	 */
	public InfoTable processService(Object target, ValueCollection parameters) throws Exception {
		Class<?>[] javaTypes = _method.getParameterTypes();
		Object[] arguments = new Object[javaTypes.length];
		for (int i = 0; i < arguments.length; i++) {
			// A null or missing value leaves the argument null. For a Java primitive parameter
			// type, invoke then throws IllegalArgumentException.
			IPrimitiveType value = (parameters == null || _parameterNames[i] == null) ? null : parameters.get(_parameterNames[i]);
			if (value != null) {
				// A parameter declared as IPrimitiveType receives the wrapped value. Any other
				// type receives the plain Java object.
				arguments[i] = IPrimitiveType.class.isAssignableFrom(javaTypes[i])
						? BaseTypes.ConvertToPrimitive(value, _parameterTypes[i])
						: BaseTypes.ConvertToObject(value, _parameterTypes[i]);
			}
		}
		Object result;
		try {
			result = _method.invoke(target, arguments);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Checked and runtime exceptions are rethrown unwrapped, so callers can catch the
			// method's own type. Errors and NullPointerException are wrapped, with the cause kept.
			if (cause instanceof Exception && !(cause instanceof NullPointerException)) {
				throw (Exception) cause;
			}
			throw new ReflectionProcessorExtensionException("Service [" + _method.getName() + "] failed", cause);
		}
		// An InfoTable result is returned as it is, without the result name or type applied.
		if (result instanceof InfoTable) {
			return (InfoTable) result;
		}
		InfoTable table = new InfoTable();
		// A null or NOTHING result type gives a table with no fields and no rows.
		if (_resultType != null && _resultType != BaseTypes.NOTHING) {
			// A null or empty result name gives a field called "result".
			String name = _resultName == null || _resultName.isEmpty() ? "result" : _resultName;
			table.addField(new FieldDefinition(name, _resultType));
			ValueCollection row = new ValueCollection();
			// A null return still adds one row, without a value for the field.
			if (result != null) {
				row.put(name, BaseTypes.ConvertToPrimitive(result, _resultType));
			}
			table.addRow(row);
		}
		return table;
	}
}
