package unnamed;

/**

 * 卡路里计算
 * 
 * 
 */
public class CalorieCalculator {

  /**
   * 计算卡路里
   * @param gender 性别
   * @param age 年龄
   * @param rate 心率
   * @param time 时间
   * @param calParam calParam
   */
  public static int  calculateCalories(int gender, int age, int rate, int time, float calParam) {// 计算公式
    // Gender 1 uses the first table and any other value the second. Example: gender 1, age 25,
    // rate 120 capped to 100, time 600, calParam 1 gives (450+1460)×10 = 19100.
    int calories = 0;
    float base = 0;
    float k = 0;
    if (gender == 1) {
      if (age<31) {
        base = 450;
        k = 14.6f;
      } else if (age < 61) {
        base = 830;
        k = 8.6f;
      } else {
        base = 600;
        k = 10.4f;
      }

    } else {
      if (age<31) {
        base = 680;
        k = 15.2f;
      } else if (age < 61) {
        base = 830;
        k = 11.5f;
      } else {
        base = 490;
        k = 13.4f;
      }

    }
    rate = rate > 100 ? 100 : rate;
    float f = (base + k*rate) * calParam;
    calories = (int) ((time/60f) * f);
    return calories;
  }
}
