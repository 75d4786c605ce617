// Signature stand-in for OneSignal's internal push registration result: lets code no job reaches compile.
package push;

public class PushResult {
}
