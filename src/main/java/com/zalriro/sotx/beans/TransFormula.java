/*
 * Tracks orientation as a quaternion updated from gyroscope and accelerometer samples, and derives
 * gravity-free acceleration from it. IMUupdate corrects the gyro rates by the cross product of
 * measured and predicted gravity, integrates the quaternion over one 0.01 s cycle and renormalizes
 * it. It then stores halfv*, v* and LinAcc_* for the getters. GetDistance uses none of this state.
 */
package com.zalriro.sotx.beans;

/**
 * IMU数据转换
 */
public class TransFormula {

	private double vx, vy, vz;
	/**
	 * Half the third row of the quaternion's rotation matrix; the identity quaternion gives (0, 0,
	 * 0.5).
	 */
	private double halfvx = 0, halfvy = 0, halfvz = 1;
	private double q0 = 1, q1 = 0, q2 = 0, q3 = 0;
	private float SamplingCycle = (float) 0.01; // 100HZ 即0.01s
	private float twoKpDef = 2.0f * 0.5f;

	/**
	 * Written only by IMUupdate, so they read 0 until its first call.
	 */
	private double LinAcc_X, LinAcc_Y, LinAcc_Z;

	public TransFormula() {

	}

	/**
	 * Seeds the quaternion as given, without normalizing it, and derives halfv* from it by the
	 * same formula IMUupdate uses.
	 */
	public TransFormula(float w, float x, float y, float z) {
		this.q0 = w;
		this.q1 = x;
		this.q2 = y;
		this.q3 = z;
		this.halfvx = x * z - w * y;
		this.halfvy = w * x + y * z;
		this.halfvz = w * w - 0.5f + z * z;
	}

	/**
	 * Multiplies acc by the rotation matrix built from q; for a non-unit q the result is also
	 * scaled by its squared length.
	 */
	private double[] World_Acc(double[] acc, double[] q) {
		double[] worldAcc = new double[3];
		double q0q0 = q[0] * q[0];
		double q0q1 = q[0] * q[1];
		double q0q2 = q[0] * q[2];
		double q0q3 = q[0] * q[3];
		double q1q1 = q[1] * q[1];
		double q1q2 = q[1] * q[2];
		double q1q3 = q[1] * q[3];
		double q2q2 = q[2] * q[2];
		double q2q3 = q[2] * q[3];
		double q3q3 = q[3] * q[3];
		worldAcc[0] = acc[0] * (q0q0 + q1q1 - q2q2 - q3q3) + acc[1]
				* (2 * (q1q2 - q0q3)) + acc[2] * (2 * (q1q3 + q0q2));
		worldAcc[1] = 2 * (q0q3 + q1q2) * acc[0] + acc[1]
				* (q0q0 - q1q1 + q2q2 - q3q3) + acc[2] * (2 * (q2q3 - q0q1));
		worldAcc[2] = 2 * (q1q3 - q0q2) * acc[0] + 2 * (q0q1 + q2q3)
				* acc[1] + (q0q0 - q1q1 - q2q2 + q3q3) * acc[2];
		return worldAcc;
	}

	public double[] GetDistance(double[] DistanceBuff_z_x_y, double[] acc,
			double[] quaternion) {
		double S[] = new double[3];

		// Each quaternion component is divided by 100 before the rotation is built.
		double q_0 = quaternion[0] / 100;
		double q_1 = quaternion[1] / 100;
		double q_2 = quaternion[2] / 100;
		double q_3 = quaternion[3] / 100;

		// 去除水平以外的加速度
		double compensate = (DistanceBuff_z_x_y[0] * DistanceBuff_z_x_y[0]
				+ DistanceBuff_z_x_y[1] * DistanceBuff_z_x_y[1]) * 0.075f;
		double[] acc1 = new double[3];
		acc1[0] = acc[0];
		acc1[1] = acc[1];
		acc1[2] = acc[2] - compensate;
		// 消除重力加速度，得到世界坐标系下的加速度
		double[] acc_w1 = World_Acc(acc1, new double[] { q_0, q_1, q_2, q_3 });

		double a_w, b_w, c_w;
		a_w = acc_w1[0];
		b_w = acc_w1[1];
		c_w = acc_w1[2];
		float t = 0.01f;// 100HZ
		// Velocity and displacement start from zero on each call and cover one step: with a = 1
		// and t = 0.01, v = 0.01 and s = 0.0001 + 0.00005 = 0.00015.
		double v_z = 0 + a_w * t;// 单位m/s
		double v_x = 0 + b_w * t;
		double v_y = 0 + c_w * t;

		double s_z = (v_z * t + 0.5 * a_w * t * t);
		double s_x = (v_x * t + 0.5 * b_w * t * t);
		double s_y = (v_y * t + 0.5 * c_w * t * t);
		S[0] = s_z;
		S[1] = s_x;
		S[2] = s_y;
		return S;
	}

	/**
	 * Changes both arrays in place: acc is normalized when nonzero and gyro ends as half-step
	 * angles, so pass copies if the raw values are needed later.
	 */
	public void IMUupdate(double[] gyro, double[] acc) {

		float halfT = 0.5f * SamplingCycle;
		double norm = 0.0; // 模

		double LinAcc_x, LinAcc_y, LinAcc_z;
		double Acc_x, Acc_y, Acc_z;
		Acc_x = acc[0];
		Acc_y = acc[1];
		Acc_z = acc[2];

		// 角速度由角度转为弧度
		gyro[0] = gyro[0] * 0.017453f;
		gyro[1] = gyro[1] * 0.017453f;
		gyro[2] = gyro[2] * 0.017453f;

		// 单位化加速计测量值
		norm = Math.sqrt(acc[0] * acc[0] + acc[1] * acc[1]
				+ acc[2] * acc[2]);

		// A zero vector would divide by zero, so the gravity correction is skipped and the gyro
		// rates are integrated alone.
		if (norm != 0) { // 加速度计在自由落体的情况下不作陀螺仪校正，只进行姿态解算
			// 加速度计测得的重力向量
			acc[0] /= norm;
			acc[1] /= norm;
			acc[2] /= norm;
			// 向量叉乘得出的向量误差
			double ex = (acc[1] * halfvz - acc[2] * halfvy);
			double ey = (acc[2] * halfvx - acc[0] * halfvz);
			double ez = (acc[0] * halfvy - acc[1] * halfvx);
			// 用叉积误差修正陀螺零偏
			gyro[0] = gyro[0] + ex * twoKpDef;
			gyro[1] = gyro[1] + ey * twoKpDef;
			gyro[2] = gyro[2] + ez * twoKpDef;
		}
		// 一阶近似算法，四元数运动学方程的离散化形式和积分
		gyro[0] = gyro[0] * halfT;
		gyro[1] = gyro[1] * halfT;
		gyro[2] = gyro[2] * halfT;
		double temp0 = q0;
		double temp1 = q1;
		double temp2 = q2;

		q0 += (-temp1 * gyro[0] - temp2 * gyro[1] - q3 * gyro[2]);
		q1 += (temp0 * gyro[0] + temp2 * gyro[2] - q3 * gyro[1]);
		q2 += (temp0 * gyro[1] - temp1 * gyro[2] + q3 * gyro[0]);
		q3 += (temp0 * gyro[2] + temp1 * gyro[1] - temp2 * gyro[0]);

		// 四元素的规范化
		norm = Math.sqrt(q0 * q0 + q1 * q1 + q2 * q2 + q3 * q3); // 四元素的模
		q0 = q0 / norm;
		q1 = q1 / norm;
		q2 = q2 / norm;
		q3 = q3 / norm;

		this.halfvx = q1 * q3 - q0 * q2;
		this.halfvy = q0 * q1 + q2 * q3;
		this.halfvz = q0 * q0 - 0.5 + q3 * q3;
		this.vx = (halfvx * 2) * 98;
		this.vy = (halfvy * 2) * 98;
		this.vz = (halfvz * 2) * 98;
		// With the identity quaternion halfvz is 0.5, so a level sensor reading 9.8 on z gives
		// LinAcc_z = 9.8 - 0.5 * 19.6 = 0.
		LinAcc_x = Acc_x - halfvx * 19.6;
		LinAcc_y = Acc_y - halfvy * 19.6;
		LinAcc_z = Acc_z - halfvz * 19.6;

		LinAcc_X = LinAcc_x;
		LinAcc_Y = LinAcc_y;
		LinAcc_Z = LinAcc_z;
	}

	public double getAccX() {
		return LinAcc_X;
	}

	public double getAccY() {
		return LinAcc_Y;
	}

	public double getAccZ() {
		return LinAcc_Z;
	}

	public double getVx() {
		return vx;
	}

	public double getVy() {
		return vy;
	}

	public double getVz() {
		return vz;
	}

	public double getq0() {
		return q0;
	}

	public double getq1() {
		return q1;
	}

	public double getq2() {
		return q2;
	}

	public double getq3() {
		return q3;
	}

}
