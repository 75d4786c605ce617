package app.reflect2

/** A type whose serializer is looked up. */
interface ReflectType
