/*
 * Hands a BaseConverter to callers that need to convert or format a value.
 */
package lorviDex.converter;

public interface ConverterProvider {

    BaseConverter getConverter();
}
