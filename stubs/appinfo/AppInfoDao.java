// Signature stand-in for Glide's internal disk cache writer: lets code no job reaches compile.
package appinfo;

public class AppInfoDao {
}
