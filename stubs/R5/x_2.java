// Signature stand-in for an unidentified library's internal class R5.x_2: lets code no job reaches compile.
package R5;

public class x_2 {
}
