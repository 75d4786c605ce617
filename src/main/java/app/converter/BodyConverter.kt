package app.converter

/** Retrofit's converter from one body value to another. */
typealias BodyConverter = retrofit2.Converter<Any?, Any?>
